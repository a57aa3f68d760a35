package com.torletor.gfollowers.dialog;

/**
 * Carries the balance string to the UI thread and hands it to the dialog's header.
 */
final class BalanceToastRunnable implements Runnable {
  private final String balance;
  private FollowRewardDialog dialog;

  BalanceToastRunnable(FollowRewardDialog dialog, String balance) {
    this.dialog = dialog;
    this.balance = balance;
  }

  @Override
  public final void run() {
    dialog.header.setBalance(balance);
  }
}
