package com.obsalio

/** The SDK's backend API. */
interface NMApiInterface
