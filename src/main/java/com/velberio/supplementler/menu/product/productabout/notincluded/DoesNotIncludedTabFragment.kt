/*
 * Lists the items the currently selected product does not include. onCreateView takes the product
 * from mUserHelper and inflates the layout. onViewCreated then builds a vertical list and gives it
 * the product's productSpecificationsDoesNotInclude.
 */
package com.velberio.supplementler.menu.product.productabout.notincluded

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.velberio.supplementler.base.ui.BaseFragment
import com.velberio.supplementler.databinding.FragmentDoesNotIncludedBinding
import com.velberio.supplementler.network.coreapi.Product

class DoesNotIncludedTabFragment : BaseFragment() {

    private var _binding: FragmentDoesNotIncludedBinding? = null
    /**
     * Non-null accessor to _binding; it throws NullPointerException if read before onCreateView
     * has assigned it.
     */
    private val binding get() = _binding!!

    private lateinit var adapter: DoesNotIncludedAdapter
    private var mProduct: Product? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mProduct = mUserHelper.selectedProduct
        _binding = FragmentDoesNotIncludedBinding.inflate(inflater,container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView(){
        adapter = DoesNotIncludedAdapter()
        binding.notIncludedList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.notIncludedList.adapter = adapter

        // A missing product or a missing list yields an empty list, so the adapter always receives
        // a non-null value.
        adapter.setList(mProduct?.productSpecificationsDoesNotInclude?: arrayListOf())
    }
}
