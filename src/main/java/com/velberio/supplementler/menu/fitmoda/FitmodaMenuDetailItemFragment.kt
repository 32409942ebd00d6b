/*
 * Shows the categories of one serialized SubCategories argument in a vertical RecyclerView. In the
 * sports case, onCreate starts the view-model request and onViewCreated collects the resulting
 * flow through FitmodaSpecificationCollector. That collector turns each emission into ApiCategory
 * items and calls back into initView. In every other case initView is called once, directly, with
 * the argument's own list. The binding exists only between onCreateView and onDestroyView, so
 * initView must run inside that window.
 */
package com.velberio.supplementler.menu.fitmoda

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.velberio.supplementler.base.ui.BaseFragment
import com.velberio.supplementler.databinding.FragmentFitmodaMenuDetailItemBinding
import com.velberio.supplementler.network.coreapi.ApiCategory

import kotlinx.coroutines.launch

/**
 * Shows a vertical list of categories for one SubCategories argument. When id is -2, the list
 * comes from viewModel.itemSports instead of the argument's own subCategories.
 */
class FitmodaMenuDetailItemFragment : BaseFragment() {

    companion object {
        /**
         * The "sub_categories" key written here is the one onCreate reads back, so the two must
         * stay identical.
         */
        fun newInstance(subCategories: SubCategories): BaseFragment {
            return FitmodaMenuDetailItemFragment().apply {
                arguments = bundleOf("sub_categories" to subCategories)
            }
        }
    }

    private var _binding: FragmentFitmodaMenuDetailItemBinding? = null
    /**
     * Throws if read while _binding is null, which is before onCreateView and after onDestroyView.
     */
    val binding get() = _binding!!

    private lateinit var adapter: FitmodaMenuDetailItemAdapter
    var subcategories: SubCategories? = null

    /**
     * Scoped to the fragment rather than its view, so the view model and its itemSports flow
     * outlive a destroyed and recreated view.
     */
    private val viewModel: FitmodaMenuDetailItemViewModel by lazy {
        ViewModelProvider(this)[FitmodaMenuDetailItemViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The typed getSerializable overload exists only from API 33; older releases use the
            // untyped call and a cast.
            subcategories = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("sub_categories", SubCategories::class.java)
            } else {
                @Suppress("DEPRECATION")
                (it.getSerializable("sub_categories") as SubCategories)
            }
        }

        // Requested in onCreate, so it runs once per fragment instance rather than on every view
        // recreation.
        if (subcategories?.id == -2)
            viewModel.getSports()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFitmodaMenuDetailItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null subcategories matches neither path, and the list stays empty.
        if (subcategories?.id == -2) {
            setObservers()
        } else {
            subcategories?.let {
                it.subCategories?.let { it1 -> initView(it1) }
            }
        }
    }

    private fun setObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled whenever the fragment drops below STARTED and restarts when
            // it is started again, while the outer launch is bound to the view's lifecycle.
            this@FitmodaMenuDetailItemFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.itemSports.collect(FitmodaSpecificationCollector(this@FitmodaMenuDetailItemFragment))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is not kept alive by the fragment.
        _binding = null
    }

    /**
     * Builds a new adapter on every call, so each flow emission fully replaces the shown list; the
     * click listener receives the same list the adapter displays.
     */
    fun initView(category: ArrayList<ApiCategory>) {
        adapter =
            FitmodaMenuDetailItemAdapter(FitmodaMenuDetailItemClickListener(category, this))
        binding.categoryList.adapter = adapter
        binding.categoryList.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        adapter.setList(category)
    }
}
