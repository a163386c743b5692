package com.dranovan.android.ui.newslist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dranovan.android.databinding.FragmentLoadingNewsBinding

/**
 * Progress screen shown over the content while the first news list loads. The host adds it under
 * the tag "LoadingNewsFragment" and removes it once the list is shown.
 */
class LoadingNewsFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentLoadingNewsBinding.inflate(inflater, container, false).root
    }
}
