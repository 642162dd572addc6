/*
 * Builds a dialog from the dialog_custom layout and gives setters for its title, message,
 * sub-message and buttons. The constructor makes the window's root view transparent, sets the
 * layout, then finds the child views and wires both buttons to dismiss. A listener set through
 * setSubmitButtonClickListener or setCancelButtonClickListener replaces that dismiss handler, so
 * such a listener must call dismiss itself if the dialog should close. Dismissing goes through
 * BaseDialog, which does nothing once the owner activity is finishing.
 */
package com.soltario.cardpass.cardpass.customdialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.soltario.cardpass.cardpass.R;

public class CustomDialog extends BaseDialog {
    protected Context mContext;
    protected View mRootView;

    protected TextView mTitleLabel;
    protected TextView mMessageLabel;
    protected TextView mSubMessage;
    protected Button mSubmitButton;

    protected Button mCancelButton;

    protected View mButtons;
    protected View.OnClickListener submitButtonClickListener = null;
    protected View.OnClickListener cancelButtonClickListener = null;

    public CustomDialog(Context context) {
        super(context, android.R.style.Theme_Dialog);
        mContext = context;

        // Child views are later looked up from this window root, so it must be taken before
        // initLayout runs.
        mRootView = getWindow().getDecorView().getRootView();
        mRootView.setBackgroundResource(android.R.color.transparent);
        setContentView(R.layout.dialog_custom);
        // Runs last because the lookups in retrieveUiObjRefs only find views after setContentView
        // has inflated the layout.
        initLayout();
    }

    public void initLayout() {
        retrieveUiObjRefs();
        registerUiActionHandler();
    }

    /**
     * Each field stays null if its id is not in dialog_custom, and the setters below use these
     * fields without checks.
     */
    public void retrieveUiObjRefs() {
        mTitleLabel = (TextView) mRootView.findViewById(R.id.titleLabel);
        mMessageLabel = (TextView) mRootView.findViewById(R.id.messageLabel);
        mSubMessage = (TextView) mRootView.findViewById(R.id.txt_sub_message);
        mSubmitButton = (Button) mRootView.findViewById(R.id.submitButton);
        mCancelButton = (Button) mRootView.findViewById(R.id.cancelButton);
        mButtons = mRootView.findViewById(R.id.bottomButtons);
    }

    /**
     * Both buttons close the dialog by default, and the two listener setters overwrite these
     * handlers.
     */
    public void registerUiActionHandler() {
        mSubmitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setTitle(int titleId) {
        mTitleLabel.setText(titleId);
    }

    public void setTitle(String title) {
        mTitleLabel.setText(title);
    }

    /**
     * GONE hides the title and also removes the space it takes in the layout.
     */
    public void hideTile() {
        mTitleLabel.setVisibility(View.GONE);
    }

    public void setMessage(int messageId) {
        mMessageLabel.setText(messageId);
    }

    public void setMessage(String message) {
        mMessageLabel.setText(message);
    }

    public void setMessage(CharSequence text) {
        mMessageLabel.setText(text);
    }

    public void hideCancelButton() {
        mCancelButton.setVisibility(View.GONE);
    }

    public void setSumMessage(CharSequence text) {

        mSubMessage.setText(text);
    }

    /**
     * Expects one of the View visibility constants: VISIBLE, INVISIBLE or GONE.
     */
    public void setVisibleSubMessage(int visible) {
        mSubMessage.setVisibility(visible);

    }

    /**
     * Hides the container that holds both buttons, so neither button can be tapped afterwards.
     */
    public void hideBottomButtons() {
        mButtons.setVisibility(View.GONE);
    }

    /**
     * The listener is installed in place of the default dismiss handler, so a tap no longer closes
     * the dialog unless the listener does it.
     */
    public void setSubmitButtonClickListener(View.OnClickListener listener) {
        submitButtonClickListener = listener;
        mSubmitButton.setOnClickListener(this.submitButtonClickListener);
    }

    public void setCancelButtonClickListener(View.OnClickListener listener) {
        cancelButtonClickListener = listener;
        mCancelButton.setOnClickListener(this.cancelButtonClickListener);
    }

    public void setSubmitButtonText(String text) {
        mSubmitButton.setText(text);
    }

    public void setCancelButtonText(String text) {
        mCancelButton.setText(text);
    }

}
