/*
 * Declares a request model type whose body defines no members.
 */
package com.velberio.supplementler.data.remote.model.auth.signup;

public class SignupRequestModel {
}
