package app.stickers

/** Which list an adapter shows; holders bind and click differently for each. */
enum class ListType {
    CAT,
    EMOTIONS,
    FAV,
    MY_CHOOSE,
    MY_MAIN,
    MY_PACKS,
    NEW,
    TREND,
    WHATSAPP
}
