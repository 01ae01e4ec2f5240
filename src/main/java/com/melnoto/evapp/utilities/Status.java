package com.melnoto.evapp.utilities;

/**
 * Outcome of comparing the new password with its confirmation (SetNewPasswordViewModel.newPasswordData).
 */
public enum Status {
    PASSWORD_MATCH,
    PASSWORD_NO_MATCH
}
