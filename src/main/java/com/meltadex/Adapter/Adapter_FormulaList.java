/*
 * Shows a list of formulas in a RecyclerView, one list_formula row per Bean_Formula.
 * onCreateViewHolder inflates a row and attaches one click listener to it, and onBindViewHolder
 * fills that row's ID and name text and shades it by position. A tap reads the ID and name back
 * from the row's own TextViews and starts Activity_Equation with them as extras, so the click
 * follows whatever item was last bound into that recycled row.
 */
package com.meltadex.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltadex.Bean.Bean_Formula;
import com.meltadex.Design.Activity_Equation;
import com.meltadex.R;

import java.util.ArrayList;

public class Adapter_FormulaList extends RecyclerView.Adapter<Adapter_FormulaList.MyHolder> {

    /**
     * Held by reference, not copied: the row count and contents follow this list, so changes to it
     * need a notify call on the adapter before they show.
     */
    ArrayList<Bean_Formula> formulas;
    Typeface iconTypeface;
    Context context;
    Activity activity;

    /**
     * The same Activity fills both context and activity; activity supplies the assets for the icon
     * font.
     */
    public Adapter_FormulaList(Activity context, ArrayList<Bean_Formula> formulas) {
        this.context = context;
        this.activity = context;
        this.formulas = formulas;
    }

    @Override
    public int getItemCount() {
        return formulas.size();
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Even positions get alt_light and odd ones white, so position 0 is shaded, 1 plain and 2
        // shaded again, giving striped rows.
        if (position % 2 == 0) {
            holder.rowLayout.setBackgroundResource(R.color.alt_light);
        } else {
            holder.rowLayout.setBackgroundResource(R.color.white);
        }
        // The icon font is read from assets again on every bind and then set on the arrow
        // TextView.
        iconTypeface = Typeface.createFromAsset(activity.getAssets(), "fontawesome-webfont.ttf");
        holder.arrowView.setTypeface(iconTypeface);
        // The empty-string prefix turns the ID into text whatever its type, since setText needs a
        // CharSequence.
        holder.tvFormulaID.setText("" + formulas.get(position).getFormulaID());
        holder.tvFormulaName.setText(formulas.get(position).getFormulaName());
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_formula, parent, false);
        view.setOnClickListener(new MyOnClickListener());
        return new MyHolder(view);
    }

    class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            TextView formulaID = v.findViewById(R.id.list_formulaID);
            String strFormulaID = formulaID.getText().toString();
            TextView formulaName = v.findViewById(R.id.formula_rv_formulaName);
            String strFormulaName = formulaName.getText().toString();
            Intent intent = new Intent(context, Activity_Equation.class);
            // The formula ID is sent under the key ChapterID, so Activity_Equation must read it by
            // that key.
            intent.putExtra("ChapterID", strFormulaID);
            intent.putExtra("FormulaName", strFormulaName);
            context.startActivity(intent);
        }
    }

    public static class MyHolder extends RecyclerView.ViewHolder {
        public TextView tvFormulaID;
        public TextView tvFormulaName;
        public LinearLayout rowLayout;
        TextView starView;
        TextView arrowView;

        public MyHolder(View v) {
            super(v);
            tvFormulaID = v.findViewById(R.id.list_formulaID);
            tvFormulaName = v.findViewById(R.id.formula_rv_formulaName);
            rowLayout = v.findViewById(R.id.formula_list_alter);
            starView = v.findViewById(R.id.formula_rv_star);
            arrowView = v.findViewById(R.id.formula_rv_arrow);
        }
    }
}
