package app.syvibex.list

/** A section header of the station list ("fav" or "all"), for diffing. */
data class SpecialItem(val id: String)
