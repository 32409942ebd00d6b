/*
 * Holds feature flags and email-verification reward values read from JSON by Gson, each property
 * mapped to a differently named key.
 */
package com.velberio.supplementler.network.service

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, a key missing from the JSON keeps its default, while an
 * explicit JSON null still gives null.
 */
data class Config(
    @SerializedName("isNewProductDetailAnd") val isNewProductDetailActive: Boolean? = false,
    @SerializedName("showFacebookCommentsAnd") val showFacebookComments: Boolean? = true,
    @SerializedName("showFacebookLoginButtonAnd") val showFacebookLoginButton: Boolean? = true,
    @SerializedName("otpEnabledAnd") val otpEnabled: Boolean? = false,
    @SerializedName("emailVerificationRewardPoints") val emailVerificationRewardPoints: String? = null,
    @SerializedName("emailVerificationRewardAmount") val emailVerificationRewardAmount: String? = null
)
