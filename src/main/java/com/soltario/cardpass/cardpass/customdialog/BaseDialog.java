package com.soltario.cardpass.cardpass.customdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;

/**
 * A base dialog that only shows, dismisses or cancels itself while its owner activity
 * is not finishing.
 */
public abstract class BaseDialog extends Dialog {

  protected BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
    resolveOwnerActivity(context);
  }

  protected BaseDialog(Context context, int themeResId) {
    super(context, themeResId);
    resolveOwnerActivity(context);
  }

  protected BaseDialog(Context context) {
    super(context);
    resolveOwnerActivity(context);
  }

  /**
   * Dismisses this dialog, conditional on the associated {@link Activity} not being finished.
   */
  @Override
  public void dismiss() {
    if (isActivityValid(getOwnerActivity())) {
      try {
        super.dismiss();
      } catch (Exception e) {
        // Errors while dismissing are ignored.
      }
    }
  }

  /**
   * Cancels this dialog, conditional on the associated {@link Activity} not being finished.
   */
  @Override
  public void cancel() {
    if (isActivityValid(getOwnerActivity())) {
      super.cancel();
    }
  }

  /**
   * Shows this dialog, conditional on the associated {@link Activity} not being finished.
   */
  @Override
  public void show() {
    if (isActivityValid(getOwnerActivity())) {
      super.show();
    }
  }

  /**
   * Tries to resolve whether the specified Context belongs to an Activity.
   * If an Activity is found, it is set as the owner Activity of this dialog.
   * @param context The {@link Context} to resolve.
   */
  private void resolveOwnerActivity(Context context) {
    Activity activity = getAssociatedActivity(context);
    if (activity != null) {
      setOwnerActivity(activity);
    }
  }

  /**
   * Checks if the specified {@link Activity} is not null and not "finishing".
   * @param activity The {@link Activity} to check for validity.
   * @return {@code true} if the {@link Activity} is not null and has not called finish(). {@code false} otherwise.
   */
  public static boolean isActivityValid(Activity activity) {
    return activity != null && !activity.isFinishing();
  }


  public static Activity getAssociatedActivity(Context context) {
    Activity activity = null;
    while (activity == null && context != null) {
      if (context instanceof Activity) {
        // The context itself is the Activity
        activity = (Activity) context;
      } else if (context instanceof ContextWrapper) {
        // Move to the base context until either an Activity is found or null.
        context = ((ContextWrapper) context).getBaseContext();
      } else {
        // No Activity found.
        context = null;
      }
    }
    return activity;
  }

}
