package com.obsalio

/** The SDK's key-value store. */
interface KeyValueStorage
