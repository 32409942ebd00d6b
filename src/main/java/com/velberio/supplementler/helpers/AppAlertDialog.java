/*
 * Builds and shows a themed alert dialog through a chain of showMessage overloads, where each
 * shorter form passes null for what it omits and delegates to the ten-argument version. That
 * version sets the title, the message and up to three buttons, applies the app's fonts to the
 * views it finds, then posts only the show call to the UI thread; building and creating still run
 * on the caller's thread. Button taps report back through Handler messages rather than callbacks.
 */
package com.velberio.supplementler.helpers;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.velberio.supplementler.R;

public class AppAlertDialog {


    /**
     * Simplest form: the dialog is cancelable, titled with the app name and has a single default
     * positive button with no handler, so a tap only dismisses it.
     */
    public static void showMessage(final Activity activity, String message) {
        AppAlertDialog.showMessage(activity, null, message, true, null, null, null, null);
    }

    /**
     * One-button form; passing a handler lets the caller learn when the positive button was
     * pressed.
     */
    public static void showMessage(final Activity activity, String title, String message, boolean cancelable, String okTitle, Handler okBtnHandler) {
        AppAlertDialog.showMessage(activity, title, message, cancelable, okTitle, null, okBtnHandler, (Handler) null);
    }

    public static void showMessage(final Activity activity, String title, String message, boolean cancelable, String okTitle, String cancelTitle, Handler okBtnHandler, Handler cancelBtnHandler) {
        AppAlertDialog.showMessage(activity, title, message, cancelable, okTitle, cancelTitle, okBtnHandler, cancelBtnHandler, null, null);
    }

    public static void showMessage(final Activity activity, String title, String message, boolean cancelable, String okTitle, String cancelTitle, Handler okBtnHandler, Handler cancelBtnHandler, String neutralTitle, Handler neutralBtnHandler) {
        //Show dialog on main thread
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setCancelable(cancelable);
        // A null title falls back to the app_name string resource instead of leaving the dialog
        // untitled.
        if (title == null) {
            dialog.setTitle(activity.getResources().getString(R.string.app_name));
        } else {
            dialog.setTitle(title);
        }

        //Set Message
        dialog.setMessage(message);

        //Set Positive Button
        dialog.setPositiveButton(okTitle == null ? "Tamam" : okTitle, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Each button dismisses first and then sends an empty message whose what is 0;
                // since all three buttons send the same value, callers can tell them apart only by
                // passing a different Handler for each.
                dialog.dismiss();
                if (okBtnHandler != null) {
                    okBtnHandler.sendEmptyMessage(0);
                }
            }
        });

        //If CancelTitle Not Null Show CancelButton
        if (cancelTitle != null) {
            dialog.setNegativeButton(cancelTitle, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (cancelBtnHandler != null) {
                        cancelBtnHandler.sendEmptyMessage(0);
                    }
                }
            });
        }

        //If NeutralTitle Not Null Show NeutralButton
        if (neutralTitle != null) {
            dialog.setNeutralButton(neutralTitle, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (neutralBtnHandler != null) {
                        neutralBtnHandler.sendEmptyMessage(0);
                    }
                }
            });
        }

        AlertDialog alert = dialog.create();
        TextView textMessage = (TextView) alert.findViewById(android.R.id.message);
        TextView textTitle = (TextView) alert.findViewById(android.R.id.title);
        TextView textBtnOk = (TextView) alert.findViewById(android.R.id.button1);
        TextView textBtnCancel = (TextView) alert.findViewById(android.R.id.button2);

        // Each view lookup may return null, so every font assignment is guarded and a missing view
        // keeps its default typeface; the neutral button is never looked up and keeps the default
        // font.
        if (textTitle != null) {
            textTitle.setTypeface(FontExtensionsKt.fontFromStringResId(activity, R.string.font_bold));
        }
        if (textMessage != null) {
            textMessage.setTypeface(FontExtensionsKt.fontFromStringResId(activity, R.string.font_medium));
        }

        if (textBtnOk != null) {
            textBtnOk.setTypeface(FontExtensionsKt.fontFromStringResId(activity, R.string.font_medium));
        }
        if (textBtnCancel != null) {
            textBtnCancel.setTypeface(FontExtensionsKt.fontFromStringResId(activity, R.string.font_medium));
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                alert.show();
            }
        });

    }
}
