package com.obsalio

/** The app config that the SDK keeps in its database. */
class AppConfig
