// Stand-in for the rating dialog library (not served here): the listener of the rating dialog,
// under the name its caller uses. b = positive (rating, comment); a = negative; c = neutral.
package app.ads.listener

interface b_2 {
    fun a()
    fun b(rating: Int, comment: String)
    fun c()
}
