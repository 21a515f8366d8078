/*
 * On create it fetches the sign detail and shows the state, points and days. The button is enabled
 * only if today is not yet signed. A tap disables the button before the request, so a second tap
 * cannot send again. On success it shows the result text; on failure it re-enables the button.
 * Both subscriptions go into one CompositeDisposable, which onDestroy clears so that no callback
 * touches the views afterwards.
 */
package com.calmero.shoppingguide.page.user0719.page.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.TextView;

import com.calmero.shoppingguide.page.user0719.page.user.contract.SignInContract;
import com.calmero.shoppingguide.page.user0719.page.user.signin.SignInRemoteSource;
import com.dataoke.shoppingguide.app1453024.R;
import com.dtk.lib_base.entity.ResponseSignIn;
import com.dtk.lib_base.entity.ResponseSignInfo;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The sign page: today's sign state, points and days in a row, and a button that signs in.
 */
public class SignInNewActivity extends AppCompatActivity {
    /**
     * Each activity instance creates its own remote source.
     */
    private final SignInContract.Repository repository = new SignInRemoteSource();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private TextView stateView;
    private Button signButton;

    public static Intent createIntent(Context context) {
        return new Intent(context, SignInNewActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in_new);
        stateView = findViewById(R.id.tv_sign_in_state);
        signButton = findViewById(R.id.btn_sign_in);
        signButton.setOnClickListener(v -> signIn());
        disposables.add(repository.getSignDetail(this).subscribe(result -> {
            ResponseSignInfo.SignInfo info = result.getData();
            // Both strings receive the same points and days arguments.
            stateView.setText(getString(info.isSigned() ? R.string.sign_in_state_signed : R.string.sign_in_state_not_signed,
                    info.getPoints(), info.getDays()));
            signButton.setEnabled(!info.isSigned());
        }, error -> stateView.setText(error.getMessage())));
    }

    private void signIn() {
        signButton.setEnabled(false);
        disposables.add(repository.signIn(this).subscribe(result -> {
            ResponseSignIn.SignResult signed = result.getData();
            stateView.setText(getString(R.string.sign_in_done, signed.getPoints(), signed.getTotal(), signed.getDays()));
        }, error -> {
            stateView.setText(error.getMessage());
            // The button is re-enabled only on failure; after a successful sign it stays disabled.
            signButton.setEnabled(true);
        }));
    }

    @Override
    protected void onDestroy() {
        // clear disposes the running requests but leaves the container usable, unlike dispose.
        disposables.clear();
        super.onDestroy();
    }
}
