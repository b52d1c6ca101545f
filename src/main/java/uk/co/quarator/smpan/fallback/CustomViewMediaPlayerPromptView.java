/*
 * A prompt view offering to install or defer the media player, built from an inflated layout and
 * hidden until shown. showPrompt and hidePrompt can be called from any thread because each posts
 * its work to the main looper. There, the title, message and two buttons are filled from a
 * PromptViewModel and wired to the caller's listener before the view becomes visible. Both methods
 * post to the same queue, so a show followed by a hide runs in that order.
 */
package uk.co.quarator.smpan.fallback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import uk.co.quarator.avp_droid.R;

final class CustomViewMediaPlayerPromptView extends LinearLayout implements PromptView {

    public CustomViewMediaPlayerPromptView(Context context) {
        super(context);
        // Inflating with attachToRoot set to true makes this LinearLayout the parent of the
        // layout's children, so the findViewById calls below search inside it.
        LayoutInflater.from(context).inflate(R.layout.media_playout_prompt, this, true);
        setVisibility(View.GONE);

        // Swallow clicks so they do not reach the views underneath the prompt
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public void showPrompt(final PromptViewModel promptViewModel, final Listener promptViewListener) {
        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(new Runnable() {
            @Override public void run() {
                TextView title = (TextView) findViewById(R.id.title);
                title.setText(promptViewModel.title);
                TextView message = (TextView) findViewById(R.id.message);
                message.setText(promptViewModel.message);
                // The neutral button carries the defer action and the positive button the install
                // action. Click listeners are replaced on every call, so only the latest Listener
                // receives clicks.
                Button later = (Button) findViewById(R.id.neutral);
                later.setText(promptViewModel.deferActionText);
                later.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        promptViewListener.onDeferAction();
                    }
                });
                Button install = (Button) findViewById(R.id.positive);
                install.setText(promptViewModel.positiveActionText);
                install.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        promptViewListener.onPositiveAction();
                    }
                });
                setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public void hidePrompt() {
        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(new Runnable() {
            @Override public void run() {
                CustomViewMediaPlayerPromptView.this.setVisibility(View.GONE);
            }
        });
    }
}
