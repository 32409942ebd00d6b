/*
 * Shows a product's description and an optional embedded video in two WebViews. onCreateView first
 * picks the text: content passed through newInstance, or else the selected product's full
 * description with percent signs escaped. It puts that text into an HTML template that
 * loadAssetTextAsString reads from assets. If the player template loads and the product has a
 * video embed code, the URL-encoded code fills that template in a second WebView with JavaScript
 * on, and isURLSafe filters where that WebView may navigate.
 */
package com.velberio.supplementler.menu.product.productabout

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.velberio.supplementler.base.ui.BaseFragment
import com.velberio.supplementler.databinding.TabDescFragmentBinding
import com.velberio.supplementler.network.coreapi.Product
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.URLEncoder

class DescriptionTabFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; every access uses ?., so a null binding skips the WebView setup
     * instead of throwing.
     */
    private var binding: TabDescFragmentBinding? = null

    /**
     * Content passed in through newInstance; when it is non-null it is shown as given and the
     * product description is not read.
     */
    private var mContent: String? = null
    /**
     * Refreshed from mUserHelper.selectedProduct on each onCreateView, so it follows the current
     * selection rather than the fragment arguments.
     */
    var mProduct: Product? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read only when arguments exist; a fragment built with newInstance(null) leaves mContent
        // null.
        arguments?.let {
            mContent = arguments?.getString(KEY_CONTENT)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = TabDescFragmentBinding.inflate(inflater,container, false)
        mProduct = mUserHelper.selectedProduct
        var desc = mContent

        if(desc == null) {
            // A missing product, a null or empty description and the literal text "null" all give
            // an empty string; for example, fullDescription "null" yields "".
            desc = if (mProduct == null || "null" == mProduct!!.fullDescription) {
                ""
            } else {
                if (mProduct?.fullDescription != null && !mProduct?.fullDescription.isNullOrEmpty())
                    mProduct?.fullDescription
                else
                    ""
            }
            // Percent signs become the HTML entity, e.g. "20% off" becomes "20&#37; off". This
            // applies only to the product description, not to passed-in content.
            desc = desc?.replace("%".toRegex(), "&#37;")
        }


        // The template is read from assets again each time; if it can't be read, html stays null
        // and the description WebView loads nothing.
        var html: String? = null
        if (desc != null)
            // Every occurrence of the text desc in the template is replaced, so that word serves
            // as the placeholder.
            html = loadAssetTextAsString(activity, "html/suppfont.html")?.replace("desc", desc)
        binding?.web?.setBackgroundColor(Color.WHITE)
        if (html != null)
            // With a null base URL the page is loaded as about:blank.
            binding?.web?.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
        binding?.web?.settings?.useWideViewPort = false


        // The whole player section is skipped if this asset is missing or empty.
        val youtubePlayer = loadAssetTextAsString(activity, "html/youtube-player.html")


        // youtube video part
        if (youtubePlayer != null && youtubePlayer != "") {
            if(mProduct?.videoEmbedCode != null && !mProduct?.videoEmbedCode.isNullOrEmpty()) {
                val youtubeIframe =
                    youtubePlayer.replace("youtube-video-id", URLEncoder.encode(mProduct?.videoEmbedCode ?: "", "UTF-8"))
                // Among the shown code, JavaScript is switched on only for the player WebView.
                binding?.youtubePlayer?.settings?.javaScriptEnabled = true
                binding?.youtubePlayer?.loadDataWithBaseURL(null, youtubeIframe, "text/html", "UTF-8", null)
                binding?.youtubePlayer?.settings?.loadWithOverviewMode = true
                binding?.youtubePlayer?.settings?.useWideViewPort = false
                binding?.youtubePlayer?.webViewClient =
                    object : WebViewClient() {
                        // Returning true cancels the navigation, so any URL that isURLSafe rejects
                        // is blocked and accepted ones load in this WebView.
                        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                            // Below Lollipop url stays null, isURLSafe returns false, and every
                            // navigation is cancelled.
                            val url = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                                            request.url.toString()
                                        else null
                            return !isURLSafe(url)
                        }

                    }

            }
        }
        return binding?.root
    }

    private fun isURLSafe(url: String?): Boolean {
        return if (url == null) {
            false
        } else url.startsWith("https://")
                || url.contains("youtube.com")
    }

    /**
     * Load file from assets
     * @param context interface to global information about app environment,  Android Context class
     * @param assetName file name
     * @return file content as string
     */
    private fun loadAssetTextAsString(context: Context?, assetName: String): String? {
        // Lines are joined with single \n separators and no trailing newline, so a final line
        // break in the file is dropped; any IOException, including a missing asset, returns null.
        var `in`: BufferedReader? = null
        try {
            val buf = StringBuilder()
            val `is` = context!!.assets.open(assetName)
            // No charset is given, so the platform default decodes the file.
            `in` = BufferedReader(InputStreamReader(`is` as java.io.InputStream))

            var str: String? = `in`.readLine()
            var isFirst = true
            while (str != null) {
                if (isFirst)
                    isFirst = false
                else
                    buf.append('\n')
                buf.append(str)
                str = `in`.readLine()
            }
            return buf.toString()
        } catch (e: IOException) {
            return null
        } finally {
            // Closing is attempted even after a failed read, and a close error is ignored so it
            // cannot replace the returned value.
            if (`in` != null) {
                try {
                    `in`.close()
                } catch (e: IOException) {
                }

            }
        }
    }

    companion object {
        private const val KEY_CONTENT = "CONTENT"

        @JvmStatic
        fun newInstance(content: String?): DescriptionTabFragment {
            val fragment = DescriptionTabFragment()
            val args = Bundle()
            args.putString(KEY_CONTENT, content)
            fragment.arguments = args
            return fragment
        }
    }
}
