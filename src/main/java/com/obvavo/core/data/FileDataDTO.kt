/*
 * Pairs one FileInfoDTO with a FileScanRule in a single immutable value.
 */
package com.obvavo.core.data

data class FileDataDTO(
    val fileInfoDTO: FileInfoDTO,
    val fileScanRule: FileScanRule
)
