-- Hierarchical archive (ArchiveDao2, ContentPartDao2): object tree, tags, path index and parts.
-- ${prefix} is replaced by the DAO's table prefix (empty for none).
CREATE TABLE IF NOT EXISTS ${prefix}archive2_seq (value INTEGER NOT NULL);
INSERT INTO ${prefix}archive2_seq (value) SELECT 0 WHERE NOT EXISTS (SELECT 1 FROM ${prefix}archive2_seq);
CREATE TABLE IF NOT EXISTS ${prefix}archive_object (
    _pk INTEGER PRIMARY KEY,
    id VARCHAR(255) NOT NULL,
    version VARCHAR(255),
    branch VARCHAR(255),
    display_name VARCHAR(1024),
    object_timestamp TIMESTAMP,
    status VARCHAR(32) NOT NULL,
    object_type VARCHAR(255),
    alt_id VARCHAR(255),
    alt_version VARCHAR(255),
    alt_branch VARCHAR(255),
    alt_display_name VARCHAR(1024),
    parent__pk INTEGER,
    parent_id VARCHAR(255),
    parent_version VARCHAR(255),
    parent_branch VARCHAR(255),
    parent_display_name VARCHAR(1024),
    parent_relation_name VARCHAR(255),
    parent_position INTEGER,
    schema_type VARCHAR(255),
    history CHAR(1) NOT NULL
);
CREATE INDEX IF NOT EXISTS ${prefix}archive_object_id ON ${prefix}archive_object (id, version, branch);
CREATE INDEX IF NOT EXISTS ${prefix}archive_object_parent ON ${prefix}archive_object (parent__pk);
CREATE INDEX IF NOT EXISTS ${prefix}archive_object_timestamp ON ${prefix}archive_object (object_timestamp);
CREATE TABLE IF NOT EXISTS ${prefix}archive_tag (
    owner__pk INTEGER NOT NULL,
    tag_value VARCHAR(1024) NOT NULL
);
CREATE INDEX IF NOT EXISTS ${prefix}archive_tag_owner ON ${prefix}archive_tag (owner__pk);
CREATE TABLE IF NOT EXISTS ${prefix}archive_index (
    path VARCHAR(2048) NOT NULL,
    pk INTEGER NOT NULL,
    deleted CHAR(1) NOT NULL
);
CREATE INDEX IF NOT EXISTS ${prefix}archive_index_path ON ${prefix}archive_index (path);
CREATE INDEX IF NOT EXISTS ${prefix}archive_index_pk ON ${prefix}archive_index (pk);
CREATE TABLE IF NOT EXISTS ${prefix}archive_content_part (
    id VARCHAR(255) PRIMARY KEY,
    parent__id INTEGER,
    path VARCHAR(1024),
    direct_content BLOB,
    size INTEGER,
    data_type VARCHAR(255),
    mime VARCHAR(255),
    md5 VARCHAR(64)
);
CREATE INDEX IF NOT EXISTS ${prefix}archive_content_part_parent ON ${prefix}archive_content_part (parent__id);
CREATE INDEX IF NOT EXISTS ${prefix}archive_content_part_path ON ${prefix}archive_content_part (path);
