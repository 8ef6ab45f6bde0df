package data.source;

/**
 * The data a category row (models.CatModel, models.CatsModel) could be filled from; their setData
 * takes it and leaves the row as it is.
 */
public class ItemData {
}
