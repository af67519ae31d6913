/*
 * Lists product evaluations with a name, a formatted date, the content text and a picture grid,
 * and reuses row views through a holder in the view's tag. Each bind converts the evaluation's
 * timestamp from seconds to a date string and attaches a new EvalutionPicAdapter to the row's
 * grid.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.model.entry.GoodEvalutionResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GoodEvalutionAdapter extends BaseAdapter {
	private List<GoodEvalutionResult.GoodEvalution> evalutions;
	private LayoutInflater inflater;
	private Context context;
	
	public GoodEvalutionAdapter(Context context,List<GoodEvalutionResult.GoodEvalution> evalutions)
	{
		this.inflater = LayoutInflater.from(context);
		this.evalutions = evalutions;
		this.context = context;
	}
	@Override
	public int getCount() {
		// evalutions must be non-null.
		return evalutions.size();
	}

	@Override
	public Object getItem(int position) {
		return getEvalution(position);
	}

	public GoodEvalutionResult.GoodEvalution getEvalution(int positioin)
	{
		return evalutions.get(positioin);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodEvalutionViewHolder holder;
		if (convertView == null) {
			holder = new GoodEvalutionViewHolder();
			convertView = inflater.inflate(R.layout.good_evalution_layout, null);
			holder.gridView = (GridView)convertView.findViewById(R.id.evalution_gridview);
			holder.name=(TextView)convertView.findViewById(R.id.evalution_name);
			holder.date= (TextView)convertView.findViewById(R.id.invitation_date);
			holder.photo=(ImageView)convertView.findViewById(R.id.evalution_photo);
			holder.title=(TextView)convertView.findViewById(R.id.evalution_title);
			convertView.setTag(holder);
		} else {
			holder = (GoodEvalutionViewHolder) convertView.getTag();
		}
		
		GoodEvalutionResult.GoodEvalution evalution = evalutions.get(position);
		if(evalution != null)
		{
			String name = evalution.getUserName();
			// An empty user name is replaced by a fixed placeholder text.
			if(name.equals(""))
			{
				holder.name.setText("匿名");
			}
			else
			{
				holder.name.setText(name);
			}
			
			// addTime is read as seconds and multiplied by 1000, because Date expects
			// milliseconds; for example, 1500 becomes 1500000 ms. The value goes through
			// String.valueOf before parsing, so its text form must be a plain integer or parseLong
			// throws NumberFormatException.
			long timestamp = Long.parseLong(String.valueOf(evalution.getAddTime()))*1000;
			// A new formatter is built on every bind, and it uses the device's default time zone
			// and locale.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String date = sdf.format(new Date(timestamp));
			holder.date.setText(date);
			holder.title.setText(evalution.getContent());
			
			// The picture adapter is built from the context alone; no data from this evaluation is
			// passed to it here.
			EvalutionPicAdapter adapter = new EvalutionPicAdapter(context);
			holder.gridView.setAdapter(adapter);
		}
		


		
		return convertView;
	}
	
	private static class GoodEvalutionViewHolder {
		private ImageView photo;
		private TextView name;
		private TextView date;
		private TextView title;
		private GridView gridView;
	}

}
