/*
 * Turns the contract-list response into ContractList entries, each pairing a contract title with
 * its id, read from the "contractList" array in array order. ContractList is an inner non-static
 * class, so each instance keeps a reference to its enclosing LookContractListInfo. Serializing a
 * ContractList therefore serializes that outer object as well.
 */
package com.welberel.financing.global.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe:查看合同接口返回实体
 **/
public class LookContractListInfo extends BaseEntity implements Serializable {
    /**
     * Null when the response was null; otherwise a list, empty if "contractList" is absent.
     */
    private List<ContractList> contractLists;

    public LookContractListInfo(JSONObject response) {
        super(response);
        if (response != null) {
            contractLists = new ArrayList<>();
            ContractList contractList = null;
            JSONArray contractArray = response.optJSONArray("contractList");
            if (contractArray != null) {
                for (int i = 0; i < contractArray.length(); i++) {
                    try {
                        contractList = new ContractList((JSONObject) contractArray.get(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    contractLists.add(contractList);
                }
            }
        }
    }


    public List<ContractList> getContractLists() {
        return contractLists;
    }

    public class ContractList implements Serializable {
        //合同标题
        private String title;
        //合同contractId
        private String contractId;

        /**
         * With a null object, title and contractId both stay null.
         */
        public ContractList(JSONObject jsonObject) {
            if (jsonObject != null) {
                // The title comes from the key "contractTitle"; both values default to "" when
                // absent.
                setTitle(jsonObject.optString("contractTitle", ""));
                setContractId(jsonObject.optString("contractId", ""));
            }
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContractId() {
            return contractId;
        }

        public void setContractId(String contractId) {
            this.contractId = contractId;
        }
    }
}
