/*
 * Declares a model type carrying no fields, constructors or behaviour.
 */
package com.velberio.supplementler.data.remote.model.auth.otp;

public class ResendOTPCodeRequestModel {
}
