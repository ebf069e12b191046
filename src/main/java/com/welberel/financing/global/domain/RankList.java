/*
 * Parses one page of a ranking list from a response. After BaseEntity parses the object, the
 * paging values total, limit, empty and offset are kept as strings. Each element of the "rows"
 * array becomes a Rank, in array order.
 */
package com.welberel.financing.global.domain;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的排名列表信息.
 */
public class RankList extends BaseEntity {
	
	/** 总人数. */
	private String total;
	/** 每页记录数. */
	private String limit;
	/** 是否为空. */
	private String empty;
	/** 偏移量. */
	private String offset;
	/** 当前页的排名列表. */
	private ArrayList<Rank> rows;
	
	public RankList(JSONObject data) {
		super(data);
		if(data != null) {
			total = data.optString("total") == null ? "" : data.optString("total");
			limit = data.optString("limit") == null ? "" : data.optString("limit");
			empty = data.optString("empty") == null ? "" : data.optString("empty");
			offset = data.optString("offset") == null ? "" : data.optString("offset");
			rows = new ArrayList<Rank>();
			JSONArray array = data.optJSONArray("rows");
			if(array != null) {
				// Each index appends one Rank, with name and income copied only when the element
				// was read as an object.
				for (int i= 0; i <array.length();i++){
					Rank obj=new Rank();
					JSONObject jsonObj = null;
					try {
						jsonObj = (JSONObject) array.get(i);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					if (jsonObj != null) {
						obj.setIncome(jsonObj.optString("income") == null ? "0" : jsonObj.optString("income"));
						obj.setName(jsonObj.optString("name") == null ? "" : jsonObj.optString("name"));
					}
					rows.add(obj);
			    }
			}
		}
	}

	/**
	 * 获取当前页的排名列表.
	 * 
	 * @return ArrayList<Rank>
	 */
	public ArrayList<Rank> getRows() {
		// Returns the list itself, not a copy. With null data it is null; otherwise it is at least
		// an empty list.
		return rows;
	}

}
