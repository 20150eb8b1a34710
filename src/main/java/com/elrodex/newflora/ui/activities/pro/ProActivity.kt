package com.elrodex.newflora.ui.activities.pro

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.commitNow
import com.elrodex.garden.photoframe.R
import com.elrodex.garden.photoframe.databinding.ActivityProNewBinding
import com.elrodex.newflora.utils.Permissions
import com.example.inapp.helpers.Constants
import com.project.common.utils.setOnSingleClickListener

/** The pro screen: the plans (ProFragment), Continue buys the selected one, the cross closes; it closes once the user is pro. */
open class ProActivity : Permissions() {
    /** Nothing to inject here; the plans fragment gets the billing client. */
    override fun inject() {
        injected = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_pro_new, null) as ConstraintLayout
        val binding = ActivityProNewBinding(root, root.findViewById(R.id.cancel_txt)!!, root.findViewById(R.id.close_btn)!!,
            root.findViewById(R.id.continue_btn)!!, root.findViewById(R.id.line1)!!, root.findViewById(R.id.privacy_policy)!!,
            root.findViewById(R.id.result_img)!!, root.findViewById(R.id.term_of_use)!!)
        setContentView(root)
        val plans = supportFragmentManager.findFragmentById(R.id.pro_plans) as? ProFragment
            ?: ProFragment().also { supportFragmentManager.commitNow { add(R.id.pro_plans, it) } }
        binding.closeBtn.setOnSingleClickListener { finish() }
        binding.continueBtn.setOnSingleClickListener { plans.purchase() }
        Constants.isProVersion.observe(this) { pro -> if (pro) finish() }
    }
}

/** The newer pro screen (chosen by showNewPro): the same screen. */
class ProActivityNew : ProActivity()
