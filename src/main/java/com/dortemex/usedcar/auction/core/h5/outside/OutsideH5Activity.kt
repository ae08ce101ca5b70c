/*
 * Hosts a single OutsideH5Fragment in fl_container and forwards the back button to it.
 */
package com.dortemex.usedcar.auction.core.h5.outside

import android.os.Bundle

import com.dortemex.usedcar.auction.R
import com.dortemex.usedcar.auction.core.AppBaseActivity
import com.dortemex.usedcar.auction.databinding.ActivityOutsideH5Binding

/**
 * Screen of a plain web page without the JS bridge (RouterManager.openEmptyH5Page), opened with
 * the address in the extra "url".
 */
class OutsideH5Activity : AppBaseActivity() {

  private lateinit var fragment: OutsideH5Fragment

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val binding = ActivityOutsideH5Binding.inflate(layoutInflater)
    setContentView(binding.root)
    // After a restore the fragment manager has already re-added the fragment, so it is looked up
    // rather than added twice. Only a fresh start builds one from the "url" extra, which must be
    // present or the !! throws.
    fragment = supportFragmentManager.findFragmentById(R.id.fl_container) as OutsideH5Fragment?
      ?: OutsideH5Fragment.newInstance(intent.getStringExtra(OutsideH5Fragment.ARG_URL)!!).also {
        supportFragmentManager.beginTransaction().add(R.id.fl_container, it).commit()
      }
  }

  @Deprecated("Deprecated in Java")
  override fun onBackPressed() {
    fragment.onBackPressed()
  }
}
