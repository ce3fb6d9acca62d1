/*
 * Handles a click on a notification dialog's button by branching first on the listener's fixed
 * mode, then on the notification's type code (76, 69 or 86). Depending on the pair, it dismisses
 * the holder's dialog, clears a stored preference, opens the notification's action as a link, or
 * finishes the activity's task.
 */
package app.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.prefs.PreferenceHelper;
import text.StringMatcher;

public final class UpdateDialogClickListener
   implements View.OnClickListener {
   public final int mode;
   public final NotifAlertDialog holder;

   public UpdateDialogClickListener(NotifAlertDialog mHolder, int mMode) {
      this.mode = mMode;
      this.holder = mHolder;
   }

   @Override
   public final void onClick(View v) {
      int mg = this.mode;
      NotifAlertDialog notifalertdialog = this.holder;
      // mode 0 only closes the dialog, any other mode runs the notification's action
      switch (mg) {
         case 0:
            // Type 76 calls dismiss without a null check, so its dialog must already exist. Any
            // type other than 76 or 69 leaves the dialog open.
            if (notifalertdialog.notifDao.getType() == 76) {
               notifalertdialog.dialog.dismiss();
            } else if (notifalertdialog.notifDao.getType() == 69) {
               AlertDialog dialog = notifalertdialog.dialog;
               if (dialog != null) {
                  dialog.dismiss();
               }
            }
            return;
         default:
            if (notifalertdialog.notifDao.getType() == 76) {
               if (!TextUtils.isEmpty(notifalertdialog.notifDao.getAction())) {
                  // With an empty action nothing happens: the preference stays and the dialog
                  // stays open. Otherwise the action string is parsed as a URI and opened with a
                  // view intent.
                  PreferenceHelper.removeDefault("UPDATE_APK");
                  notifalertdialog.dialog.dismiss();
                  notifalertdialog.mContext.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(notifalertdialog.notifDao.getAction())));
               }
            } else if (notifalertdialog.notifDao.getType() != 69 && notifalertdialog.notifDao.getType() == 86 && !TextUtils.isEmpty(notifalertdialog.notifDao.getAction())) {
               // a matching action closes the whole app
               if (StringMatcher.matches(notifalertdialog.notifDao.getAction(), "NORTHWINDSOFT2019", false)) {
                  ((Activity) notifalertdialog.mContext).finishAffinity();
                  ((Activity) notifalertdialog.mContext).finishAndRemoveTask();
               } else {
                  // Type 69, and any type other than 76 and 86, does nothing in this mode.
                  PreferenceHelper.removeDefault("FORCE_DOWN");
                  notifalertdialog.dialog.dismiss();
               }
            }
            return;
      }
   }
}
