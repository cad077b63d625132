package com.velnofen.sdk.login;

import android.content.Context;

/**
 * Stand-in for the maker's account sign-in service (phone / one-key sign-in, guest sign-in,
 * sign-out, account deletion), which can't be had here. Nobody is signed in: every sign-in answers
 * null ("not signed in") unless a test has set the account the next sign-in answers with
 * {@link #setNextAccount}.
 */
public final class SignInHost {

    /** The signed-in account as the service returns it. */
    public static final class Account {
        public String userId;
        public String token;
        public String nickName;
        public String figureUrl;
        public String phone;
        public String vipStatus;
        public boolean guest;
        public String openId;
        /** Signed continuous-monthly contract id, null when none. */
        public String signId;
        /** End of VIP membership in ms, 0 when never VIP. */
        public long expireMillis;
        /** Goods id of the current VIP order, null when none. */
        public String orderId;
        /** true when this device is the account's primary device. */
        public boolean primaryDevice;
    }

    public interface Callback {
        /** account is null when nobody signed in. */
        void onResult(Account account);
    }

    private static Account nextAccount;

    private SignInHost() {}

    /** Test hook: the account the next sign-in answers with (null: not signed in). */
    public static void setNextAccount(Account account) {
        nextAccount = account;
    }

    public static void signIn(Context context, Callback callback) {
        callback.onResult(nextAccount);
    }

    public static void guestSignIn(Callback callback) {
        callback.onResult(nextAccount);
    }

    /** The account the service holds for this signed-in user (null: none / failed). */
    public static void fetchAccount(String userId, String token, Callback callback) {
        Account a = nextAccount;
        callback.onResult(a != null && userId != null && userId.equals(a.userId) ? a : null);
    }

    public static void signOut(String userId) {
    }

    /** Deletes the account; a deleted account can't sign in again. */
    public static boolean deleteAccount(String userId) {
        if (userId == null) return false;
        if (nextAccount != null && userId.equals(nextAccount.userId)) nextAccount = null;
        return true;
    }
}
