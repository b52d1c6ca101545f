package uk.co.quarator.search.utils.paginator

/**
 * Where the paging of a result list stands: more can be asked for (Idle), a page is on its way,
 * the last page has come, or the network failed on a later page (which may be asked for again).
 */
enum class PaginationState { Idle, Loading, LastPage, NoNetwork }

fun PaginationState.canPaginate(): Boolean = this == PaginationState.Idle || this == PaginationState.NoNetwork
