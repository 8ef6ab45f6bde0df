/*
 * Offers a suspend run that returns at once without doing anything.
 */
package app.sticker.ui

class MigratePacksContinuation {
  suspend fun run() {
    // NO-OP.
  }
}
