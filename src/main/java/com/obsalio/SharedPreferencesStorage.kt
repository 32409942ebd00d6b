package com.obsalio

import android.content.Context

/** The key-value store on the SDK's preferences file. */
class SharedPreferencesStorage(context: Context) : KeyValueStorage
