/*
 * BrivolioListState is another name for LoadState, the state of the timetable list screen.
 */
package app.timetable.adapter

import app.timetable.LoadState

typealias BrivolioListState = LoadState
