/*
 * Shows banks in a RecyclerView as collapsible cards, with at most one card expanded at a time.
 * Each bind fills the header and detail texts from a Bank and loads its logo. It shows the detail
 * section only for the row whose position matches selectedBankItem. Tapping a header records that
 * position and redraws every row, which collapses the previously open card.
 */
package com.velberio.supplementler.user.bankinfo;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velberio.supplementler.R;
import com.velberio.supplementler.helpers.CommonExtensionsKt;
import com.velberio.supplementler.network.coreapi.Bank;

import java.util.List;

public class BankInfoAdapter extends RecyclerView.Adapter<BankInfoAdapter.BankInfoViewHolder> {

    Activity mActivity;
    List<Bank> mBankList;
    /**
     * -1 means no card is expanded; a valid position expands that card.
     */
    int selectedBankItem = -1;

    public BankInfoAdapter(Activity activity, List<Bank> bankList) {
        this.mActivity = activity;
        this.mBankList = bankList;
    }

    @NonNull
    @Override
    public BankInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.bank_info_list_item_layout, parent, false);
        return new BankInfoViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(@NonNull BankInfoViewHolder holder, int position) {
        final Bank bankInfo = mBankList.get(position);
        holder.txt_bank.setText(bankInfo.getBankName());
        // The bank name is set in both the header and the detail section.
        holder.txt_bank_name.setText(bankInfo.getBankName());
        holder.txt_branch_name.setText(bankInfo.getBranchName());
        holder.txt_branch_code.setText(bankInfo.getBranchCode());
        holder.txt_branch_number.setText(bankInfo.getBranchAccountNumber());
        holder.txt_iban_no.setText(bankInfo.getIban());
        holder.txt_companyname.setText(bankInfo.getMoneyOrderCompanyName());
        // Logo loading is handed to a shared extension function with the bank's image URL.
        CommonExtensionsKt.loadImage(holder.img_bank_logo, bankInfo.getBankImageUrl());
        holder.layout_bank_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value from this bind. Tapping an open header again keeps it
                // open. For example, with row 2 open, tapping row 5 stores 5, and rebinding every
                // row hides row 2's details.
                selectedBankItem = position;
                notifyDataSetChanged();
            }
        });
        // Both branches are needed because recycled holders keep the visibility from their
        // previous item.
        if (position == selectedBankItem) {
            holder.layout_bank_info_detail.setVisibility(View.VISIBLE);
        } else {
            holder.layout_bank_info_detail.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mBankList.size();
    }

    /**
     * Looks up the card's views once when the holder is created, so binds only set values.
     */
    public class BankInfoViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout_bank_name;
        LinearLayout layout_bank_info_detail;
        TextView txt_bank;
        TextView txt_bank_name;
        TextView txt_branch_name;
        TextView txt_branch_code;
        TextView txt_branch_number;
        TextView txt_iban_no;
        TextView txt_companyname;
        ImageView img_bank_logo;
        public BankInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            layout_bank_name = (LinearLayout) itemView.findViewById(R.id.layout_bank_name);
            txt_bank = (TextView) itemView.findViewById(R.id.txt_bank);
            txt_bank_name = (TextView) itemView.findViewById(R.id.txt_bank_name);
            txt_branch_name = (TextView) itemView.findViewById(R.id.txt_branch_name);
            txt_branch_code = (TextView) itemView.findViewById(R.id.txt_branch_code);
            txt_branch_number = (TextView) itemView.findViewById(R.id.txt_branch_number);
            txt_iban_no = (TextView) itemView.findViewById(R.id.txt_iban_no);
            txt_companyname = (TextView) itemView.findViewById(R.id.txt_companyname);
            layout_bank_info_detail = (LinearLayout) itemView.findViewById(R.id.layout_bank_info_detail);
            img_bank_logo = (ImageView) itemView.findViewById(R.id.img_bank_logo);
        }
    }
}
