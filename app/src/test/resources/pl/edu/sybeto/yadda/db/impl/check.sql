SELECT count(*) > 0 FROM sqlite_master WHERE type = 'table' AND name = '/*TABLE_PREFIX*/items'
