package selection

/** A list row that can be selected, by its id. */
interface SelectableItem {
    val id: String?
}

/** The ids selected in a list. */
interface SelectionModel {
    val selectedIds: Set<String?>
}
