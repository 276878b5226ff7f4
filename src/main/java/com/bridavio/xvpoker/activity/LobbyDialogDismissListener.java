/*
 * Dialog button handler for the lobby: it plays the menu sound through the lobby's soundManager
 * and then dismisses the dialog, leaving the lobby open.
 */
package com.bridavio.xvpoker.activity;

import android.content.DialogInterface;

import com.bridavio.xvpoker.R;

class LobbyDialogDismissListener
  implements DialogInterface.OnClickListener
{
  final LobbyActivity activity;

  LobbyDialogDismissListener(LobbyActivity activity1)
  {
    this.activity = activity1;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    this.activity.soundManager.playResource(R.raw.special_menu, 1, 0);
    dialog.dismiss();
  }
}
