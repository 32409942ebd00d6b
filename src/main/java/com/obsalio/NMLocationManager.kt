package com.obsalio

/** The device's location, from the platform's location service. */
interface NMLocationManager
