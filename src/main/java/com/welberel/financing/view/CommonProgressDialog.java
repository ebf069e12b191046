/*
 * Shows a download-style progress dialog whose text reads the bar's values as byte counts and
 * renders them as megabytes and a whole percent. Values set before the dialog has built its views
 * are kept in pending fields and replayed from onCreate, once the views and the update handler
 * exist. Every change to the bar is followed by an empty message to the handler. The handler reads
 * the bar back and rewrites both text views on the thread that created the dialog.
 */
package com.welberel.financing.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welberel.financing.R;

import java.text.NumberFormat;

public class CommonProgressDialog extends AlertDialog {
    private ProgressBar progressBar;
    private TextView progressNumber;
    private TextView progressPercent;
    private TextView progressMessage;
    /**
     * Created in onCreate on the calling thread's looper, so sendProgressUpdate must not run
     * before onCreate.
     */
    private Handler updateHandler;

    /** The format string for the downloaded and total size in megabytes. */
    private String progressFormat;
    private NumberFormat percentFormat;
    // Allow setting progress dialog values before the dialog is shown.
    private int pendingProgress;
    private int pendingMax;
    /**
     * True between onStart and onStop; setProgress only touches the bar while this holds,
     * otherwise it stores the value in pendingProgress.
     */
    private boolean shown;
    private CharSequence pendingMessage;


    public CommonProgressDialog(Context context) {
        super(context);
        initFormats();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress_dialog);
        progressBar= (ProgressBar) findViewById(R.id.progress);
        progressNumber= (TextView) findViewById(R.id.progress_number);
        progressPercent= (TextView) findViewById(R.id.progress_percent);
        progressMessage= (TextView) findViewById(R.id.progress_message);
        updateHandler= new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The bar holds raw byte counts and they are divided by 1024*1024 here, so 5242880
                // of 10485760 shows as 5.00M/10.00M.
                int progress=progressBar.getProgress();
                int max=progressBar.getMax();
                double dProgress=(double)progress/(1024*1024);
                double dMax=(double)max/(1024*1024);
                if (progressFormat != null) {
                    String format = progressFormat;
                    progressNumber.setText(String.format(format,dProgress,dMax));
                }else{
                    progressNumber.setText("");
                }
                if (percentFormat != null) {
                    // A ratio of 0.5 formats as 50% because the percent instance scales by 100 and
                    // initFormats allows no fraction digits.
                    double percent = (double) progress / (double) max;
                    SpannableString pct = new SpannableString(percentFormat.format(percent));
                    pct.setSpan(new StyleSpan(Typeface.BOLD), 0,
                            pct.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    progressPercent.setText(pct);
                }else{
                    progressPercent.setText("");
                }
            }
        };
        // Runs after the handler is assigned, so the text views show the bar's initial state.
        sendProgressUpdate();
        if (pendingMessage != null) {
            this.setMessage(pendingMessage);
        }
        // Replays values given before onCreate; zero or negative pending values count as unset and
        // are skipped.
        if (pendingMax > 0) {
            this.setMax(pendingMax);
        }
        if (pendingProgress > 0) {
            this.setProgress(pendingProgress);
        }
    }
    private void initFormats() {
        progressFormat = "%1.2fM/%2.2fM";
        percentFormat = NumberFormat.getPercentInstance();
        percentFormat.setMaximumFractionDigits(0);
    }

    private void sendProgressUpdate(){
        updateHandler.sendEmptyMessage(0);
    }

    public void setIndeterminate(int indeterminate) {
    }
    /**
     * Before onCreate the bar is null, so the value is only remembered in pendingMax for onCreate
     * to apply.
     */
    public void setMax(int max){
        if(progressBar!=null) {
            progressBar.setMax(max);
            sendProgressUpdate();
        }else{
            pendingMax=max;
        }
    }

    /**
     * Sets the current progress.
     *
     * @param value
     *            the current progress
     * @see ProgressBar#getProgress()
     * @see ProgressBar#setProgress(int)
     */
    public void setProgress(int value) {
        // Gated on shown rather than on progressBar, so a value set before onStart stays in
        // pendingProgress.
        if (shown) {
            progressBar.setProgress(value);
            sendProgressUpdate();
        } else {
            pendingProgress = value;
        }
    }

    /**
     * Sets a message to be displayed along with the progress bar.
     *
     * @param message
     *            The message to display
     */
    @Override
    public void setMessage(CharSequence message) {
            // Before onCreate the text view is null, so the message waits in pendingMessage.
            if (progressMessage != null) {
                    progressMessage.setText(message);
            } else {
                pendingMessage=message;
            }
    }

    @Override
    protected void onStart() {
        super.onStart();
        shown=true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        shown=false;
    }
}
