package com.dranovan.android.ui.comments.ads
