// Stands in for BaseQuickAdapter of BaseRecyclerViewAdapterHelper (com.chad.library.adapter.base):
// one item layout (or one a view type) bound by convert(), a header row above the data, a load-more
// row below it (it asks the listener for more until loadMoreEnd shows its text), item and child clicks.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int HEADER = 0x111;
    private static final int LOAD_MORE = 0x222;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    private final int layoutResId;
    protected List<T> mData;
    private LinearLayout headerLayout;
    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreRequested;
    /** The load-more row's text once the list has ended; null while more may come. */
    private String loadMoreEndText;
    private OnItemClickListener onItemClickListener;
    OnItemChildClickListener onItemChildClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        mData = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        loadMoreRequested = false;
        loadMoreEndText = null;
        notifyDataSetChanged();
    }

    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.addView(header);
        notifyDataSetChanged();
    }

    public void removeAllHeaderView() {
        if (getHeaderLayoutCount() == 1) {
            headerLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    public int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    /**
     * The RecyclerView argument is ignored here, whereas the library keeps it as the list the
     * adapter serves.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        notifyDataSetChanged();
    }

    /** No more data: the load-more row shows the text and asks no more. */
    public void loadMoreEnd(String text) {
        loadMoreEndText = text;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    @Override
    public int getItemCount() {
        int loadMore = loadMoreListener == null || mData.isEmpty() ? 0 : 1;
        return getHeaderLayoutCount() + mData.size() + loadMore;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderLayoutCount()) {
            return HEADER;
        }
        int item = position - getHeaderLayoutCount();
        return item < mData.size() ? getDefItemViewType(item) : LOAD_MORE;
    }

    /** The view type of data item position (0 unless a subclass has several). */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    protected int getItemLayoutId(int viewType) {
        return layoutResId;
    }

    private static boolean isItem(int viewType) {
        return viewType != HEADER && viewType != LOAD_MORE;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == HEADER) {
            if (headerLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) headerLayout.getParent()).removeView(headerLayout);
            }
            view = headerLayout;
        } else if (viewType == LOAD_MORE) {
            // The load-more row is a bare TextView that stays empty while loading. The library's
            // default row shows a progress view while loading and separate end and fail views.
            TextView text = new TextView(parent.getContext());
            text.setGravity(Gravity.CENTER);
            text.setPadding(0, 24, 0, 24);
            text.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view = text;
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false);
        }
        K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        if (isItem(viewType)) {
            view.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(this, v, holder.getLayoutPosition() - getHeaderLayoutCount());
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (isItem(type)) {
            convert(holder, mData.get(position - getHeaderLayoutCount()));
        } else if (type == LOAD_MORE) {
            ((TextView) holder.itemView).setText(loadMoreEndText);
            if (loadMoreEndText == null && !loadMoreRequested) {
                loadMoreRequested = true;
                holder.itemView.post(loadMoreListener::onLoadMoreRequested);
            }
        }
    }
}
