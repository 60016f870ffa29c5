package com.elnerix.ncftool.newmodel.ldf;

/**
 * An interface for schedule commands.
 */
public interface IScheduleCommand {
}
