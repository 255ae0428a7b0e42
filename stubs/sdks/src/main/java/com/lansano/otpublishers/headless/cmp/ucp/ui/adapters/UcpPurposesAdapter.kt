// Stand-in for the consent SDK's purposes list: a row per purpose with a switch that holds the
// person's choice in the handler until they save.
package com.lansano.otpublishers.headless.cmp.ucp.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.Internal.Helper.UcpHandler
import com.lansano.otpublishers.headless.R
import com.lansano.otpublishers.headless.UI.ActionListener
import com.lansano.otpublishers.headless.UI.UIProperty.UcpUIProperty

class UcpPurposesAdapter(
    private val context: Context?,
    data: UcpUIProperty?,
    listener: ActionListener,
    private val handler: UcpHandler,
) : RecyclerView.Adapter<UcpPurposesAdapter.Holder>() {
    private val purposes = data?.purposes.orEmpty()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.requireViewById(R.id.purpose_name)
        val switch: CompoundButton = view.requireViewById(R.id.purpose_switch)
    }

    override fun getItemCount() = purposes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context ?: parent.context).inflate(R.layout.ot_uc_purpose_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val id = purposes[position]
        holder.name.text = id
        holder.switch.setOnCheckedChangeListener(null)
        holder.switch.isChecked = handler.isConsentGiven(id)
        holder.switch.setOnCheckedChangeListener { _, checked -> handler.updateConsent(id, checked) }
    }
}
