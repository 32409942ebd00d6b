/*
 * Declares a model type that has no fields, constructors or methods.
 */
package com.velberio.supplementler.data.remote.model.auth.login;

public class LoginOTPRequiredResponseModel {
}
