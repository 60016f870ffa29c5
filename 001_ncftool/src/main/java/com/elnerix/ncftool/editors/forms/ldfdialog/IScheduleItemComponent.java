package com.elnerix.ncftool.editors.forms.ldfdialog;

import com.elnerix.ncftool.editors.validation.GroupLINFormError;
import com.elnerix.ncftool.newmodel.ldf.ScheduleItem;

/**
 * Panel that edits one ScheduleItem. getOldItem() returns what updateForm() loaded;
 * getScheduleItem() returns the form's contents.
 */
public interface IScheduleItemComponent {
	/**
	 * Validate the component
	 * @return GroupLINFormError
	 */
	public GroupLINFormError validate();
	
	/**
	 * Get current ScheduleItem from the component
	 * @return ScheduleItem
	 */
	public ScheduleItem getScheduleItem();
	
	/**
	 * Get old item
	 * @return ScheduleItem
	 */
	public ScheduleItem getOldItem();
	
	/**
	 * Update control's value with the new given ScheduleItem object
	 * @param item ScheduleItem
	 */
	public void updateForm(ScheduleItem item);
}
