/*
 * Holds one category's sensor items for a list where position 0 is the Fixation header and
 * positions from 1 map to the added items. getAllIRP moves each IR parent device, followed by its
 * IR keys, to the end of that list.
 */
package com.calvanix.bean;

import com.tutk.IOTC.AVIOCTRLDEFs.sSensorInfoType;

import java.util.ArrayList;
import java.util.List;

public class Category {
	public List<sSensorInfoType> IRdevice= new ArrayList<sSensorInfoType>();
	public List<sSensorInfoType> Parentdevice = new ArrayList<sSensorInfoType>();
	public List<sSensorInfoType> IRdevice1= new ArrayList<sSensorInfoType>();
	public List<sSensorInfoType> IRdevice2= new ArrayList<sSensorInfoType>();
	 public String mCategoryName;

	 public String getmCategoryName() {
		return mCategoryName;
	}

	public List<sSensorInfoType> mCategoryItem = new ArrayList<sSensorInfoType>();

	    public void addItem(sSensorInfoType item) {
	        mCategoryItem.add(item);
	    }

	    /**
	     * Position 0 returns the header, and position i returns item i-1, so getItem(1) is the
	     * first added item.
	     */
	    public Object getItem(int i) {
	    	if (i==0) {
				return mfixation;
			}
	    	return  mCategoryItem.get(i-1);
	    }

	    /**
	     * The header adds one to the count, so an empty category still reports 1.
	     */
	    public int getItemCount() {
	        return mCategoryItem.size()+1;
	    }
	    
	    Fixation mfixation;

		public Category(Fixation mfixation) {
			this.mfixation= mfixation;
		}
		// Moves each IR parent device, followed by its IR keys, to the end of the item list
		public void getAllIRP(){
			Parentdevice.clear();
			IRdevice.clear();
			IRdevice1.clear();
			// Items of type 0x14 count as parents, other items with isIRkey count as keys, and the
			// rest stay where they are.
			for (sSensorInfoType item : mCategoryItem) {
				if (item.getbSensorType()==(byte)0x14) {
					Parentdevice.add(item);
				}else if (item.isIRkey) {
					IRdevice.add(item);
				}
			}
			// A key is placed after each parent whose sensor index it shares. A key that matches
			// no parent is left in place.
			for (int i = 0; i < Parentdevice.size(); i++) {
				IRdevice1.add(Parentdevice.get(i));
				for (int j = 0; j < IRdevice.size(); j++) {
					if (IRdevice.get(j).getbSensorIndex()==Parentdevice.get(i).getbSensorIndex()) {
						IRdevice1.add(IRdevice.get(j));
					}
				}
			}
			// Removing and then re-adding the group keeps the order of the other items. For
			// example, [parent P(3), key K(3), C] becomes [C, P, K].
			if (IRdevice1.size()>0) {
				mCategoryItem.removeAll(IRdevice1);
				mCategoryItem.addAll(IRdevice1);
			}
		}
}
