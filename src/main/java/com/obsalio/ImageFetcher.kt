package com.obsalio

import android.content.Context

/** Loads the pictures of rich pushes. */
class ImageFetcher(context: Context)
