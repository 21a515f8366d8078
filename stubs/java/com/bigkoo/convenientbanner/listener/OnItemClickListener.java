// Stand-in for ConvenientBanner's OnItemClickListener (com.bigkoo.convenientbanner.listener), which
// no registry here serves: told the position of a tapped item.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

  void onItemClick(int position);
}
