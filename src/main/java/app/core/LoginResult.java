package app.core;

import com.coolmix.mobiapp.icamonmobi.R;

/**
 * Outcome of an account service call: OK, a refusal the service returns, NeedUpdateApp for an
 * outdated client, or OtherError when no usable answer came. reason is the string that explains it.
 */
public enum LoginResult {
    OK(R.string.login_result_ok),
    NeedUpdateApp(R.string.login_result_need_update),
    UserNotExist(R.string.login_result_user_not_exist),
    WrongPassword(R.string.login_result_wrong_password),
    InvalidSession(R.string.login_result_invalid_session),
    InvalidParameter(R.string.login_result_invalid_parameter),
    OtherError(R.string.login_result_other_error);

    public final int reason;

    LoginResult(int reason) {
        this.reason = reason;
    }
}
