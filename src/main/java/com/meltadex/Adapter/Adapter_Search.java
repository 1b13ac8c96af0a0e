/*
 * Lists formulas in a RecyclerView using the list_formula row layout. Binding writes each
 * formula's ID and name as text, stripes the row by position and sets the icon font on the arrow.
 * Each created row gets one click listener, which reads the ID and name back from that row's
 * TextViews at tap time and opens Activity_Equation with them as extras.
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

import java.util.List;

public class Adapter_Search extends RecyclerView.Adapter<Adapter_Search.MyViewHolder> {
    /**
     * Kept by reference; getItemCount and onBindViewHolder read it directly, so changing its
     * contents must be followed by a notify call before the rows redraw.
     */
    private List<Bean_Formula> formulaList;
    Context context;
    Typeface iconTypeface;

    public Adapter_Search(List<Bean_Formula> formulaList, Activity context) {
        this.formulaList = formulaList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return formulaList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Bean_Formula formula = formulaList.get(position);
        holder.tvFormulaID.setText("" + formula.getFormulaID());
        // The empty-string prefix always yields a String; a null name shows as the text null
        // rather than clearing the view.
        holder.tvFormulaName.setText("" + formula.getFormulaName());

        // Position 0 gets alt_light, 1 white and 2 alt_light again, so rows alternate.
        if (position % 2 == 0) {
            holder.rowLayout.setBackgroundResource(R.color.alt_light);
        } else {
            holder.rowLayout.setBackgroundResource(R.color.white);
        }
        // The font asset is read from the stored Activity on every bind.
        iconTypeface = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
        holder.arrowView.setTypeface(iconTypeface);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than the stored one; attachToRoot is false
        // because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_formula, parent, false);
        view.setOnClickListener(new MyOnClickListener());
        return new MyViewHolder(view);
    }

    class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            TextView formulaID = v.findViewById(R.id.list_formulaID);
            String strFormulaID = formulaID.getText().toString();
            TextView formulaName = v.findViewById(R.id.formula_rv_formulaName);
            String strFormulaName = formulaName.getText().toString();
            Intent intent = new Intent(context, Activity_Equation.class);
            // The ID goes under ChapterID, the same key Adapter_FormulaList uses, so both lists
            // open Activity_Equation the same way.
            intent.putExtra("ChapterID", strFormulaID);
            intent.putExtra("FormulaName", strFormulaName);
            context.startActivity(intent);
        }
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its enclosing adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvDescription;
        public TextView tvFormulaID;
        public TextView tvFormulaName;
        public LinearLayout rowLayout;
        public TextView starView;
        public TextView arrowView;

        public MyViewHolder(View view) {
            super(view);
            init();
            // Stores the row view as its own tag.
            view.setTag(view);
        }

        /**
         * Looks views up through itemView, which only exists once the super constructor has run,
         * so this must be called after super as the constructor does.
         */
        public void init() {
            this.tvFormulaID = itemView.findViewById(R.id.list_formulaID);
            this.tvFormulaName = itemView.findViewById(R.id.formula_rv_formulaName);
            this.rowLayout = itemView.findViewById(R.id.formula_list_alter);
            this.starView = itemView.findViewById(R.id.formula_rv_star);
            this.arrowView = itemView.findViewById(R.id.formula_rv_arrow);
        }
    }
}
