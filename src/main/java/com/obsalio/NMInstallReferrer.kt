package com.obsalio

/** Where the app was installed from, by the platform's store. */
interface NMInstallReferrer
