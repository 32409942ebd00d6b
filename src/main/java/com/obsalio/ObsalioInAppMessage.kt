package com.obsalio

/** An in-app message, as its broadcasts carry it (JSON). */
class ObsalioInAppMessage
