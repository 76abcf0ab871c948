/*
 * Binds a text row, showing the station name from a StationNamePayload when the bind carries
 * payloads and the stored text otherwise.
 */
package app.syvibex.select

class BottomTextItem(viewType: Int) : ItemBinder(viewType) {
  var text: String? = null

  override fun bind(holder: StopViewHolder, payloads: List<Any>) {
    val holder = holder as TextViewHolder
    val hasPayloads = payloads.isNotEmpty()
    val tv = holder.textView
    if (hasPayloads) {
      val payload = payloads[0] as StationNamePayload
      tv.text = payload.stationName
    } else {
      tv.text = text
    }
  }
}
